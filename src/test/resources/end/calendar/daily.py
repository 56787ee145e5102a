
</head>I Ching Daily Reading